package com.ralnoro.workflow.i18n;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localizer encapsulates the localization of strings. This provides the latitude to change locales on the fly without
 * having to recreate resource bundles.
 */
public class Localizer
{
	/**
	 * Maps each locale to its bundles, keyed by binding. A locale can map to an empty map when
	 * none of its bundles could be loaded.
	 */
	private static Map<Locale, Map<String, ResourceBundle>> resourcesByLocale = new HashMap<Locale, Map<String, ResourceBundle>>();
	/**
	 * Maps a binding to its bundle base name. containsResource searches the values, so a name
	 * counts as registered under any binding.
	 */
	private static Map<String, String> resourceNames = new HashMap<String, String>();

	private static Locale defaultLocale = Locale.getDefault();
	/**
	 * This is the same map object stored for defaultLocale in resourcesByLocale, so bundles added
	 * for that locale show up here too.
	 */
	private static Map<String, ResourceBundle> defaultResources = new HashMap<String, ResourceBundle>();

	// bindings
	public static final String SAS_WORKFLOW_ERRORS = "SASWorkflowErrors";

	static
	{
		// This must run before addResource. Bundles are only loaded for locales already present as
		// keys, so otherwise nothing would be loaded for the default locale.
		resourcesByLocale.put( defaultLocale, defaultResources );

		// init bundles
		if ( !containsResource( "com.ralnoro.workflow.i18n.SASWorkflowErrors" ) )
		{
			// A missing bundle throws MissingResourceException out of the static block, and class
			// initialization fails.
			addResource( SAS_WORKFLOW_ERRORS, "com.ralnoro.workflow.i18n.SASWorkflowErrors" );
		}
	}

	/**
	 * Contains resource.
	 * 
	 * @param resource
	 *            the resource name
	 * 
	 * @return true, if contains resource, false otherwise
	 */
	private static boolean containsResource( String resource )
	{
		return resourceNames.containsValue( resource );
	}

	/**
	 * Contains locale.
	 * 
	 * @param locale
	 *            the locale
	 * 
	 * @return true, if contains locale, false otherwise
	 */
	private static boolean containsLocale( Locale locale )
	{
		return resourcesByLocale.containsKey( locale );
	}

	/**
	 * Added locale to resource localization
	 * 
	 * @param locale
	 *            the locale
	 */
	private static void addLocale( Locale locale )
	{
		// Loads every registered bundle for the new locale. A bundle that cannot be found is
		// skipped, and lookups through its binding then return the key.
		Map<String, ResourceBundle> resources = new HashMap<String, ResourceBundle>();

		Iterator<String> iter = resourceNames.keySet().iterator();
		while ( iter.hasNext() )
		{
			try
			{
				String binding = iter.next();
				String resourceName = resourceNames.get( binding );
				ResourceBundle bundle = ResourceBundle.getBundle( resourceName, locale );
				if ( null == bundle )
				{
					continue;
				}
				resources.put( binding, bundle );
			}
			catch ( MissingResourceException missing )
			{
				// no worries
			}
		}
		// The locale is registered even if no bundle loaded. Later calls will not retry it.
		resourcesByLocale.put( locale, resources );
	}

	/**
	 * Switch the locale of the localizer
	 * 
	 * @param locale
	 *            the locale
	 */
	public static void switchCurrentLocale( Locale locale )
	{
		// The locale is registered first, so the lookup below never returns null.
		if ( !resourcesByLocale.containsKey( locale ) )
		{
			addLocale( locale );
		}

		// Switching to the current locale leaves everything unchanged.
		if ( !defaultLocale.equals( locale ) )
		{
			defaultLocale = locale;
			defaultResources = resourcesByLocale.get( locale );
		}
	}

	/**
	 * Adds a resource bundle to the resource localization repository.
	 * 
	 * @param binding
	 *            the binding used to identify the bundle
	 * @param resourceName
	 *            the name of the bundle
	 */
	private static synchronized void addResource( String binding, String resourceName )
	{
		addResource( binding, resourceName, Localizer.class.getClassLoader() );
	}

	/**
	 * Adds a resource bundle to the resource localization repository.
	 * 
	 * @param binding
	 *            the name used to identify the bundle
	 * @param resourceName
	 *            the name of the bundle
	 * @param loader
	 *            the classloader to load the bundle
	 */
	private static synchronized void addResource( String binding, String resourceName, ClassLoader loader )
	{
		// A bundle name that is already registered is ignored, even when the binding differs.
		if ( containsResource( resourceName ) )
		{
			return;
		}

		Iterator<Locale> iter = resourcesByLocale.keySet().iterator();
		while ( iter.hasNext() )
		{
			Locale locale = (Locale) iter.next();
			// Loads the bundle once for every known locale. The first locale missing the bundle
			// stops the loop with MissingResourceException.
			addResource( binding, resourceName, locale, loader );
		}
	}

	/**
	 * Adds a resource bundle to the resource localization repository.
	 * 
	 * @param binding
	 *            binding the binding used to identify the bundle
	 * @param resourceName
	 *            the name of the bundle
	 * @param locale
	 *            the localization locale
	 * @param loader
	 *            the classloader to load the bundle
	 */
	private static synchronized void addResource(
		String binding,
		String resourceName,
		Locale locale,
		ClassLoader loader )
	{
		ResourceBundle resource = null;

		if ( containsLocale( locale ) )
		{
			Map<String, ResourceBundle> resources = resourcesByLocale.get( locale );
			resource = ResourceBundle.getBundle( resourceName, locale, loader );
			resources.put( binding, resource );
			// The first binding registered for a name is kept.
			if ( !resourceNames.containsValue( resourceName ) )
			{
				resourceNames.put( binding, resourceName );
			}
		}
		else
		{
			throw new MissingResourceException( "Locale not found!", locale.toString(), resourceName );
		}
	}

	/**
	 * Localize a key using the specified bundle
	 * 
	 * @param binding
	 *            the binding to look-up the bundle in the repository
	 * @param key
	 *            the key to localize
	 * 
	 * @return the localized string if found, the key otherwise
	 */
	public static String localize( final String binding, final String key )
	{
		// Uses the locale last set by switchCurrentLocale, or the JVM default.
		return localize( binding, key, defaultLocale, defaultResources );
	}

	/**
	 * Localize.
	 * 
	 * @param binding
	 *            the binding used to identify the bundle to look up
	 * @param key
	 *            the key
	 * @param locale
	 *            the locale
	 * @param resources
	 *            the resources
	 * 
	 * @return the localized string if found, the key otherwise
	 */
	private static String localize(
		final String binding,
		final String key,
		final Locale locale,
		final Map<String, ResourceBundle> resources )
	{
		// Every failure path returns the key itself, never null. Example: an unknown binding "X"
		// with key "k" returns "k".
		if ( ( null == locale ) || ( null == resources ) || !containsLocale( locale ) )
		{
			if ( System.getProperty( "showLocalizeErrors", "false" ).equals( "true" ) )
			{
				System.out.println( "[Localizer] localization failed for key " + key + " (binding: " + binding + ")" );
				try
				{
					// The exception is thrown and caught only to print the current call stack. It
					// is printed only when the system property showLocalizeErrors is "true".
					throw new Exception();
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}
			return key;
		}

		String localized = null;
		ResourceBundle resource = (ResourceBundle) resources.get( binding );

		if ( null == resource )
		{
			if ( System.getProperty( "showLocalizeErrors", "false" ).equals( "true" ) )
			{
				System.out.println( "[Localizer] localization failed for key " + key + " (binding: " + binding + ")" );
				try
				{
					throw new Exception();
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}
			return key;
		}

		try
		{
			// getString throws MissingResourceException for an absent key. The exception is caught
			// here, and the key is used instead.
			localized = resource.getString( key );
		}
		catch ( MissingResourceException missing )
		{
			// no worries
		}

		if ( null == localized ) // missing key
		{
			if ( System.getProperty( "showLocalizeErrors", "false" ).equals( "true" ) )
			{
				System.out.println( "[Localizer] localization failed for key " + key + " (binding: " + binding + ")" );
				try
				{
					throw new Exception();
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}
			localized = key; // don't return null
		}

		return localized;
	}

}
