/*
 * Same name and value pair as the argument class but rendered as an option element; the value goes
 * through NameValueArgument.escape while the name is inserted unchanged.
 */
package com.ibm.replication.hw.xiv.commands;

public class NameValueOption implements Option
{
	public static final String YES = "yes";
	public static final String NO = "no";
	
	private String name = null;
	private String value = null;
	
	public NameValueOption(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
	
	public NameValueOption(String name, int value)
	{
		this(name, Integer.toString(value));
	}
	
	public NameValueOption(String name, boolean value)
	{
		// true becomes yes and false becomes no.
		this(name, value ? YES : NO);
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getValue()
	{
		return value;
	}

	public String toXML()
	{
		return "<option name=\"" + getName() + "\" value=\"" + NameValueArgument.escape(getValue()) + "\"/>";
	}
	
	public String toString()
	{
		return toXML();
	}
}
