/*
 * A singly linked node holding a key, a value and two flags. The leaf and expanded flags are fixed
 * at construction. The key, the value and the link to the next node can be changed later.
 */
package com.adventnet.swissql.gui;

public class ListNode {

	private String key;
	private String value;
	private boolean leaf = false;
	private boolean expanded = false;
	/**
	 * Null marks the end of the chain until setNext links another node.
	 */
	private ListNode next = null;

	public ListNode(String key, String value, boolean leaf, boolean expanded) {

		this.key = key;
		this.value = value;
		this.leaf = leaf;
		this.expanded = expanded;
	}

	public ListNode getNext() {

		return next;
	}

	public void setNext(ListNode next) {
		this.next = next;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
