/*
 * Pairs a name and a description, both set at construction, with an optional value and Swing
 * component that stay null until their setters run; TreeNodeRenderer reads getName as each tree
 * row's label.
 */
package com.adventnet.swissql.gui;

import javax.swing.JComponent;

public class NamedItem {
	
	/**
	 * Not set by the constructor, so getValue returns null until setValue is called.
	 */
	private Object value ;
	private String name;
	private String description;
	private JComponent component;

	public NamedItem(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public Object getValue(){
		return value;
	}

	public String getName(){
		return name;
	}

	public String getDescription(){
		return description;
	}

	public JComponent getComponent(){
		return component;
	}

	public void setValue(Object value){
		this.value = value;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setComponent(JComponent component){
		this.component = component;
	}
}
