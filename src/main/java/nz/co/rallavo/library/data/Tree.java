package nz.co.rallavo.library.data;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

public class Tree<T> {

	private static final String TAG = Tree.class.getSimpleName();

	private Node<T> mRootNode;

	public Tree() {
		mRootNode = null;
	}

	public Tree(Node<T> root) {
		mRootNode = root;
	}

	public Node<T> getRoot() {
		return mRootNode;
	}

	public void setRoot(Node<T> root) {
		mRootNode = root;
	}

	/**
	 * Adds a new node in the tree. This methods searches the whole tree based on
	 * the custom data of type T for the parent node. Therefore this method can
	 * be heavy duty since worst case is O(n). If you already have a parent
	 * node, please use
	 * {@link nz.co.rallavo.library.data.Tree#addNode(nz.co.rallavo
	 * .library.data.Node, nz.co.rallavo.library.data.Node)
	 * addNode(parent, child)}.
	 * 
	 * @param parentData
	 *            The data to be stored in the parent node.
	 * @param childData
	 *            The data to be stored in the child node.
	 */
	public void addNode(T parentData, T childData) {
		// On an empty tree the parent becomes the root, and the child is added below it.
		if (mRootNode == null && parentData != null)
			mRootNode = new Node<T>(parentData);
		// A null parentData replaces the whole tree with a single node holding childData.
		if (mRootNode == null || parentData == null) {
			mRootNode = new Node<T>(childData);
			return;
		}

		Node<T> parentNode = find(parentData);
		// An unknown parent leaves the tree unchanged. If childData is already in the tree, that
		// node is reused, so it can end up with several parents.
		if (parentNode != null) {
			Node<T> existing = find(childData);
			if (existing == null) {
				parentNode.addChild(new Node<T>(childData));
			} else {
				parentNode.addChild(existing);
			}
		}
	}

	/**
	 * Adds a new node in the tree. If the root node of this tree is null or
	 * the <code>parentNode</code> parameter is null, then this method will set
	 * the parentNode as the root node for this tree. This method searches the
	 * tree for the parent node based on the <code>parentNode</code> parameter's
	 * data. If the <code>parentNode</code> parameter already has a child with
	 * the same data, it will not be added.
	 * 
	 * @param parentNode
	 *            The parent node of the <code>childNode</code> parameter.
	 * @param childNode
	 *            The child node to be added to the tree.
	 */
	public void addNode(Node<T> parentNode, Node<T> childNode) {
		// need to set the root of this tree; the child is then added below it
		if (mRootNode == null && parentNode != null)
			mRootNode = parentNode;
		if (mRootNode == null || parentNode == null) {
			// A null parentNode clears the root.
			mRootNode = parentNode;
			return;
		}

		Node<T> parent = find(parentNode.getData());
		if (parent != null) {
			// The duplicate check looks at the argument's children using equals. The child is
			// added to the node found in the tree by reference.
			if (parentNode.find(childNode.getData()) == null) {
				parent.addChild(childNode);
			}
		}
	}

	/**
	 * Finds the node holding the data specified by the <code>data</code>
	 * parameter. All nodes reachable from the root node are collected and
	 * their data compared with the specified data using equals.
	 *
	 * @param data The data of the node to be found.
	 * @return The node holding the specified data. If it is not found then
	 * this will return <code>null</code>.
	 */
	public Node<T> find(T data) {
		// An empty tree holds nothing.
		if (mRootNode == null)
			return null;
		Stack<Node<T>> stack = new Stack<Node<T>>();
		Set<Node<T>> visited = new HashSet<Node<T>>();
		depthFirstSearch(mRootNode, stack, visited);
		Node<T> parent = null;

		Iterator<Node<T>> iterator = visited.iterator();
		while (iterator.hasNext()) {
			parent = iterator.next();
			// Data is matched with equals. If several nodes hold it, HashSet order decides which
			// one is returned.
			if (data == null ? parent.getData() == null : data.equals(parent.getData())) {
				return parent;
			}
		}
		return null;
	}

	private void depthFirstSearch(Node<T> current, Stack<Node<T>> stack, Set<Node<T>> visited) {

		while (true) {
			//mark our current node as visited
			visited.add(current);

			//Go through the children of our current node
			for (Node<T> node : current.getChildren()) {
				//if the child has already been visited
				//then we don't need to check it again
				if (!visited.contains(node)) {
					//Add the child to the stack
					stack.push(node);
					// Nodes are marked visited when pushed, so a node shared by several parents,
					// or reached again through a cycle, is pushed only once.
					visited.add(node);
				}
			}
			if (stack.isEmpty()) {
				return;
			} else {
				current = stack.pop();
			}
		}
	}

	private Node<T> auxiliaryFind(Node<T> extNode, T data) {
		Node<T> found = null;
		Node<T> tmp = null;

		if (!extNode.getData().equals(data)) {
			if (extNode.hasChildren()) {
				for (int i = 0; found == null && i < extNode.getNumberOfChildren(); i++) {

					tmp = auxiliaryFind(extNode.getChildAt(i), data);
					found = tmp;
				}
			} else {
				found = null;
			}
		} else {
			found = extNode;
		}

		return found;
	}

}
