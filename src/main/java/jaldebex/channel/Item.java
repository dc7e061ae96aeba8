/*
 * Plain holder pairing a code with a description, plus a mutable index, label and optional detail.
 */
package jaldebex.channel;

public final class Item 
{
	public int index = 0;
	public String code, description, label = "", detail = null;  
	
	public Item(String code, String description)
	{
		super();
		this.code = code;
		this.description = description;
	}
}
