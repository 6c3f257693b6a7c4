/*
 * A node holding one value, a list of children and a list of parents. addChild links both
 * directions, so a node added under several parents lists each of them.
 */
package nz.co.rallavo.library.data;

import java.util.ArrayList;
import java.util.List;

public class Node<T> {

	private T mData;

	private List<Node<T>> mChildren;

	private List<Node<T>> mParents;

	public Node(T data) {
		mChildren = new ArrayList<Node<T>>();
		mParents = new ArrayList<Node<T>>();
		this.mData = data;
	}

	public List<Node<T>> getChildren() {
		return mChildren;
	}

	public int getNumberOfChildren() {
		return getChildren().size();
	}

	public boolean hasChildren() {
		return getNumberOfChildren() > 0;
	}

	public void addChild(Node<T> child) {
		child.addParent(this);
		mChildren.add(child);
	}

	private void addParent(Node<T> parent) {
		this.mParents.add(parent);
	}

	/**
	 * Only the child list is replaced; the removed children still list this node among their
	 * parents.
	 */
	public void removeChildren() {
		mChildren = new ArrayList<Node<T>>();
	}

	/**
	 * The removed child keeps this node in its parent list.
	 */
	public void removeChildAt(int index) {
		mChildren.remove(index);
	}

	public Node<T> getChildAt(int index) {
		return mChildren.get(index);
	}

	public T getData() {
		return mData;
	}

	public void setData(T data) {
		this.mData = data;
	}

	/**
	 * Checks direct children only, not deeper descendants, and returns the first match. A child
	 * holding null data throws NullPointerException here.
	 */
	public Node<T> find(T data) {

		for (Node<T> node : mChildren) {
			if (node.getData().equals(data))
				return node;
		}

		return null;
	}

	public List<Node<T>> getParents() {
		return mParents;
	}

}
