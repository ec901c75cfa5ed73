/*
 * Holds one access control entry: a fixed type code, name and role, plus a definition id that can
 * be set later. Equality and hashing use only the type, name and role, with nulls allowed, so the
 * definition id does not tell two entries apart.
 */
package com.ralnoro.workflow.engine.mediation;

import java.io.Serializable;

/**
 * Name: ACE.java<br/>
 * <p>
 * Purpose: An access control entry: a principal (user, title, group or
 * privilege) holding a role, plus the id of the definition it came from.<br/>
 * <p/>
 */
public class ACE implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** ACE type codes, as read by ACEBuilder */
	public static final int USER = 3;
	/**
	 * A type code outside USER, TITLE, GROUP and PRIVILEGE makes every is-method return false.
	 */
	public static final int TITLE = 4;
	public static final int GROUP = 5;
	public static final int PRIVILEGE = 6;

	private final int type;
	private final String name;
	private final String role;
	/**
	 * Not final and not part of equals or hashCode; the copy constructor carries it over.
	 */
	private String definitionId;

	public ACE(int type, String name, String role)
	{
		this.type = type;
		this.name = name;
		this.role = role;
	}

	public ACE(ACE ace)
	{
		this(ace.type, ace.name, ace.role);
		this.definitionId = ace.definitionId;
	}

	public String getName()
	{
		return name;
	}

	public String getRole()
	{
		return role;
	}

	public String getDefinitionId()
	{
		return definitionId;
	}

	public void setDefinitionId(String definitionId)
	{
		this.definitionId = definitionId;
	}

	public boolean isUser()
	{
		return type == USER;
	}

	public boolean isTitle()
	{
		return type == TITLE;
	}

	public boolean isGroup()
	{
		return type == GROUP;
	}

	public boolean isPrivilege()
	{
		return type == PRIVILEGE;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof ACE))
			return false;
		ACE other = (ACE) o;
		return type == other.type && equal(name, other.name) && equal(role, other.role);
	}

	private static boolean equal(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode()
	{
		// Combines the same three fields that equals compares, so equal entries hash alike; for
		// type 3 with a null name and a null role, 31 * (31 * 3 + 0) + 0 gives 2883.
		return 31 * (31 * type + (name == null ? 0 : name.hashCode())) + (role == null ? 0 : role.hashCode());
	}

	public String toString()
	{
		return "ACE[type=" + type + ", name=" + name + ", role=" + role + ", definitionId=" + definitionId + "]";
	}
}
