/*
 * Holds one name and value pair and renders it as a self-closing argument element, turning ints
 * into decimal text and booleans into yes or no; its escape helper is shared with the option
 * class.
 */
package com.ibm.replication.hw.xiv.commands;

public class NameValueArgument implements Option
{
	public static final String YES = "yes";
	public static final String NO = "no";
	
	private String name = null;
	private String value = null;
	
	public NameValueArgument(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
	
	public NameValueArgument(String name, int value)
	{
		this(name, Integer.toString(value));
	}
	
	public NameValueArgument(String name, boolean value)
	{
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
		return "<argument name=\"" + getName() + "\" value=\"" + escape(getValue()) + "\"/>";
	}

	/**
	 * The value as attribute text: &amp;, &lt;, &gt; and the double quote become references.
	 */
	static String escape(String value)
	{
		// The ampersand is replaced first so the & inside later &lt;, &gt; and &quot; references
		// is not escaped again; for example a<"b" becomes a&lt;&quot;b&quot;.
		return value == null ? null : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	public String toString()
	{
		return toXML();
	}
}
