package com.ralnoro.workflow.engine.mediation;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Name: ACL.java<br/>
 * <p>
 * Purpose: An access control list: an ordered set of ACEs without duplicates.<br/>
 * <p/>
 */
public class ACL implements Serializable, Iterable<ACE>
{
	private static final long serialVersionUID = 1L;

	private final Set<ACE> aces = new LinkedHashSet<ACE>();

	public ACL()
	{
	}

	/**
	 * Deep copy of another ACL.
	 */
	public ACL(ACL acl)
	{
		if (null != acl)
		{
			for (ACE ace : acl.aces)
				aces.add(new ACE(ace));
		}
	}

	public void add(ACE ace)
	{
		aces.add(ace);
	}

	/**
	 * Removes every ACE holding the given role.
	 */
	public void removeRole(String role)
	{
		Iterator<ACE> i = aces.iterator();
		while (i.hasNext())
		{
			String r = i.next().getRole();
			if (r == null ? role == null : r.equals(role))
				i.remove();
		}
	}

	public Iterator<ACE> iterator()
	{
		return aces.iterator();
	}

	public boolean isSameAs(ACL other)
	{
		return null != other && aces.equals(other.aces);
	}

	public String toString()
	{
		return "ACL" + aces;
	}
}
