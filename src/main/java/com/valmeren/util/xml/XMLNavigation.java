package com.valmeren.util.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XMLNavigation {
    
    /**
     * Static helpers only; no state is kept.
     */
    public XMLNavigation() {
    }
    
    /** Returns the documentNode for the specified node by traversing up the
     * tree to the document node.
     * @param node the node of which to return the document node of
     * @return the document node of the node
     */
    public static final XMLNode getDocument( XMLNode node )
    {    	
        // Unlike the other helpers, a null argument throws here instead of returning null.
        if (node == null) {
            throw new IllegalArgumentException("node is null");
        }
        while (node != null) {
            if (node.getNodeType() == XMLNode.DOCUMENT) {
                return(node);
            }
            node = node.getParent();
        }
        // Reached when no ancestor, including the node itself, is a document node, as in a
        // detached subtree.
        return(null);
    }
    
    /** Returns the siblings list of nodes for the specified node.<p>
     *
     * Only ELEMENT nodes are considered when returning siblings.
     * If there are no other siblings of the node, then this methods
     * returns an empty list.</p>
     * @param node the node to get siblings of
     * @return the siblings of the specified node
     */
    public static final List getSiblings( XMLNode node )
    {
        if (node == null) {
            return(null);
        }
        // Only element nodes have siblings here; any other type throws.
        if (node.getNodeType() != XMLNode.ELEMENT) {
            throw new IllegalArgumentException("node is null");
        }
        List siblingsList = new ArrayList();
        XMLNode parentNode = node.getParent();
        // A node without a parent gets an empty list, not null.
        if (parentNode != null) {
            List childrenList = parentNode.getChildren();
            for (Iterator itr=childrenList.iterator(); itr.hasNext();) {
                XMLNode siblingNode = (XMLNode)itr.next();
                if (siblingNode.getNodeType() == XMLNode.ELEMENT &&
                    siblingNode != node) {
                    siblingsList.add(siblingNode);
                }
            }
        }
        return(siblingsList);
    }
    
    /** Returns the first sibling node, if any, of the specified node.<p>
     *
     * Only ELEMENT nodes are considered when returning siblings.</p>
     * @see #getSiblings( XMLNode node )
     * @param node the node to get the first sibling of
     * @return the first sibling node
     */
    public static final XMLNode getFirstSibling( XMLNode node )
    {
        if (node == null) {
            return(null);
        }
        if (node.getNodeType() != XMLNode.ELEMENT) {
            throw new IllegalArgumentException("the node is not ELEMENT node");
        }
        // This is the first element sibling in document order, which may come after the node. For
        // children A, B, C, it is B when the node is A, and A otherwise.
        List siblingsList = getSiblings(node);
        if (siblingsList.size() == 0) {
            return(null);
        }
        return(XMLNode)siblingsList.get(0);
    }
    
    /** Returns the last sibling node, if any, of the specified node.<p>
     *
     * Only ELEMENT nodes are considered when returning siblings.</p>
     * @see #getSiblings( XMLNode node )
     * @param node the node to get the last sibling of
     * @return the last sibling of the specified node
     */
    public static final XMLNode getLastSibling( XMLNode node )
    {
        if (node == null) {
            return(null);
        }
        if (node.getNodeType() != XMLNode.ELEMENT) {
            throw new IllegalArgumentException("the node is not ELEMENT node");
        }
        // For children A, B, C, it is C when the node is A or B, and B when the node is C.
        List siblingsList = getSiblings(node);
        if (siblingsList.size() == 0) {
            return(null);
        }
        return(XMLNode)siblingsList.get(siblingsList.size()-1);
    }
    
    /** Returns the previous sibling of the specified node or <code>null</code>
     * if there are no previous siblings.<p>
     *
     * Only ELEMENT nodes are considered when returning siblings.</p>
     * @param node the node to get the previous sibling of
     * @return the node of previous sibling of the specified node
     */
    public static final XMLNode getPrevSibling( XMLNode node )
    {
        if (node == null) {
            return(null);
        }
        if (node.getNodeType() != XMLNode.ELEMENT) {
            throw new IllegalArgumentException("the node is not ELEMENT node");
        }
        XMLNode parentNode = node.getParent();
        if (parentNode == null) {
            return(null);
        }
        XMLNode previousSibling = null;
        List childrenList = parentNode.getChildren();
        for (Iterator itr=childrenList.iterator(); itr.hasNext();) {
            XMLNode siblingNode = (XMLNode)itr.next();
            // previousSibling holds the last element seen before the node, found by identity. It
            // is null when the node is the first element.
            if (siblingNode == node) {
                return(previousSibling);
            }
            if (siblingNode.getNodeType() == XMLNode.ELEMENT) {
                previousSibling = siblingNode;
            }
        }
        // Reached only if the node is not among its parent's children.
        return(null);
    }
    
    /** Returns the next sibling of the specified node or <code>null</code> if
     * there are no more siblings.<p>
     *
     * Only ELEMENT nodes are considered when returning siblings.</p>
     * @param node the node to get the next sibling of
     * @return the next sibling node
     */
    public static final XMLNode getNextSibling( XMLNode node )
    {
        if (node == null) {
            return(null);
        }
        if (node.getNodeType() != XMLNode.ELEMENT) {
            throw new IllegalArgumentException("the node is not ELEMENT node");
        }
        XMLNode parentNode = node.getParent();
        if (parentNode == null) {
            return(null);
        }
        XMLNode nextSibling = null;
        List childrenList = parentNode.getChildren();
        boolean findCurrentNode = false;
        for (Iterator itr=childrenList.iterator(); itr.hasNext();) {
            XMLNode siblingNode = (XMLNode)itr.next();
            // Checked before the identity test, so the node itself is never returned.
            if (findCurrentNode &&
                siblingNode.getNodeType() == XMLNode.ELEMENT) {
                return(siblingNode);
            }
            if (siblingNode == node) {
                findCurrentNode = true;
            }
        }
        return(null);
    }
    
    /** Return the in-scope namespace node whose prefix matches the prefix
     * of the specified node, or <code>null</code> if there is none.
     * @param node the node of which to get the namespace node of
     * @return XML node representing a namespace
     */
    public static final XMLNode getNamespace( XMLNode node )
    {
    	if (node == null) {
            return(null);
        }
        if (node.getNodeType() != XMLNode.ELEMENT &&
            node.getNodeType() != XMLNode.ATTRIBUTE) {
            throw new IllegalArgumentException("invalid node type");
        }
        // The map behind this list is keyed by prefix, so at most one node can match.
        List namespaceList = getInScopeNamespaces(node);
        for (Iterator itr=namespaceList.iterator(); itr.hasNext();) {
            XMLNode namespaceNode = (XMLNode)itr.next();
            if (namespaceNode.getPrefix().equals(node.getPrefix())) {
                return(namespaceNode);
            }
        }
        return(null);
    }
    
    /** Returns the namespaces that are in scope for this node.<p>
     *
     * Namespace nodes are collected from the element (or the attribute's
     * parent) and all its ancestors.  The nearest declaration of a prefix
     * wins; a declaration with an empty value hides outer declarations
     * of that prefix.</p>
     * @param node the element or attribute node
     * @return the list of namespace nodes in scope
     */
    public static final List getInScopeNamespaces( XMLNode node )
    {
        if (node == null) {
            return(null);
        }
        if (node.getNodeType() != XMLNode.ATTRIBUTE &&
            node.getNodeType() != XMLNode.ELEMENT) {
            throw new IllegalArgumentException("invalid node type");
        }
        // Keyed by prefix. The first declaration seen wins, starting from the element and moving
        // outward.
        Map namespaceMap = new HashMap();
        XMLNode parent;
        if(node.getNodeType() == XMLNode.ELEMENT) {
            parent = node;
        } else {
            parent = node.getParent();
        }
        while (parent != null) {
            List childrenList = parent.getChildren();
            for (Iterator itr=childrenList.iterator(); itr.hasNext();) {
                XMLNode siblingNode = (XMLNode)itr.next();
                if (siblingNode.getNodeType() == XMLNode.NAMESPACE) {
                    if (!namespaceMap.containsKey(siblingNode.getPrefix())) {
                        // An empty value is stored as null so that outer declarations of the
                        // prefix stay hidden; nulls are dropped below. Example: an inner a=""
                        // under an outer a="u" leaves prefix a out of the result.
                        if (siblingNode.getValue().length() == 0) {
                            namespaceMap.put(siblingNode.getPrefix(), null);
                        } else {
                            namespaceMap.put(siblingNode.getPrefix(),
                                siblingNode);
                        }
                    }
                }
            }
            parent = parent.getParent();
        }
        List ret = new ArrayList();
        // Order comes from the HashMap and is not defined.
        for (Iterator itr=namespaceMap.values().iterator(); itr.hasNext();) {
            Object obj = itr.next();
            if (obj != null) {
                ret.add(obj);
            }
        }
        return ret;
    }
    
    /** Returns the direct child nodes with the specified name, compared
     * case-insensitively.
     * @param name the name of the element to locate
     * @param node the root node
     * @return the list of child nodes of <code>node</code> whose name matches 
     * <code>name</code>
     */
    public static final List getNodes( String name, XMLNode node )
    {
        return(getNodes(name, node, false));
    }
    
    /** Returns the nodes with the specified name, compared
     * case-insensitively, below the specified node.
     * @param name the name of the element to locate
     * @param node the root node
     * @param recursive <code>true</code> to recurse into the document node
     * tree; <code>false</code> to check only direct children
     * @return list of nodes with the specified name
     */
    public static final List getNodes( String name,
        XMLNode node, boolean recursive )
    {
        // A null name or node returns null rather than an empty list.
        if (node == null || name == null) {
            return(null);
        }
        List nodesList = new ArrayList();
        List childrenList = node.getChildren();
        for (Iterator itr=childrenList.iterator(); itr.hasNext();) {
            XMLNode childNode = (XMLNode)itr.next();
            // Compared case-insensitively by upper-casing both names.
            if (childNode.getName().toUpperCase().equals(name.toUpperCase())) {
                nodesList.add(childNode);
            }
            if (recursive) {
                // Depth-first: each child comes before the matches beneath it, and matches nested
                // inside other matches are included too.
                nodesList.addAll(getNodes(name, childNode, true));
            }
        }
        return(nodesList);
    }
    
    /** Returns the trimmed text of the first text child of the first
     * matching element, or <code>null</code> if there is none.
     * @param RootNode the parent node
     * @param TagName the element name
     * @return the element text
     */
    public static String getElementTagValue(XMLNode RootNode, String TagName) {
        // Only direct children are searched. A matching element without a text child is skipped
        // and the next match is tried.
        List FoundList = XMLNavigation.getNodes(TagName, RootNode);
        if (FoundList.size() > 0) {
            for (int i = 0; i < FoundList.size(); i++) {
                if (((XMLNode) FoundList.get(i)).getNodeType() == XMLNode.ELEMENT) {
                    List ChildList = ((XMLNode) FoundList.get(i)).getChildren();
                    if (ChildList.size() > 0) {
                        for (int j = 0; j < ChildList.size(); j++) {
                            XMLNode CurrNode = (XMLNode) ChildList.get(j);
                            if (CurrNode.getNodeType() == XMLNode.TEXT) {
                                // Only the first text child is read. Whitespace-only text gives ""
                                // rather than null.
                                return CurrNode.getValue().trim();
                            }
                        }
                    }
                }
            }
        }
        // Also reached when no matching element has a text child.
        return null;
    }
}
