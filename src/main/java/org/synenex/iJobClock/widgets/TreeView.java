package org.synenex.iJobClock.widgets;

import com.codename1.d.c;
import com.codename1.d.e;
import com.codename1.d.f;
import com.codename1.o.w;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.animations.CommonTransitions;
import com.codename1.ui.animations.Transition;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.plaf.UIManager;
import com.codename1.ui.tree.TreeModel;
import com.codename1.ui.util.EventDispatcher;
import com.codename1.ui.util.UITimer;

import java.util.Vector;

import org.synenex.iJobClock.MainApp;
import org.synenex.iJobClock.model.JobSpanFormatter;
import org.synenex.iJobClock.model.TimeEntry;
import org.synenex.iJobClock.model.EntryGroup;

/**
 * Tree of expandable nodes with a breadcrumb path bar at the top; leaves sit inside their own
 * BorderLayout container.
 */
public class TreeView extends Container {
	
		// Icon for a folder
    private static Image folderImage;
    
    // Icon for an opened folder
    private static Image folderOpenImage;
    
    // Icon for a leaf
    private static Image leafImage;
    
    // indicates if allow display of the body
    private boolean nodeMode;
    
    /**
     * Receives events for branch and leaf activations; listeners are added through addListener.
     */
    private EventDispatcher actionSupport = new EventDispatcher();
    /**
     * A single listener with null obj is shared by all non-leaf nodes, so it toggles expansion.
     */
    private ActionListener branchListener = new TreeNodeListener();
    private TreeModel model;
    /**
     * Pixels of left padding added per depth level; depth 2 gives 30.
     */
    private int indentWidth = 15;
    private Container pathBar = new Container(new BoxLayout(BoxLayout.X_AXIS));
    private Button rootPathButton = new Button("All");
    private Container treeContainer = new Container();
    
    /**
     * Constructor containing a model to populate the list
     * @param model model to conform to the abstract tree model
     */
    public TreeView(TreeModel model) {
    	this.model = model;
    	g("BetterTree.inst");
    	a(new BorderLayout());
    	treeContainer.g("container");
    	treeContainer.a(new BoxLayout(BoxLayout.Y_AXIS));
    	
        // The icons are static and are read from the theme only once, for the first tree built.
        if(folderImage == null) {
        	folderImage = UIManager.a().d("treeFolderImage");
        	folderOpenImage = UIManager.a().d("treeFolderOpenImage");
        	leafImage = UIManager.a().d("treeNodeImage");
        }
        rootPathButton.g("pathB");
        rootPathButton.a(pathClickListener);
        rootPathButton.a_("Path-button");
        pathBar.g("pathC");
        pathBar.y(true);
        pathBar.z(false);
        pathBar.a(rootPathButton);
        a((Object) BorderLayout.NORTH, pathBar);
        // Root nodes come from model.a(null) and start at depth 0.
        addChildren(null, 0, treeContainer);
        treeContainer.z(true);
        a((Object) BorderLayout.CENTER, treeContainer);
        
        a_("Capi-container");
    }

    
    /**
     * @return the model
     */
    public TreeModel getModel() {
    	return model;
    }
    
    /**
     * Sets the folder image
     * @param img the folder image
     */
    public static void setFolderImage(Image img) {
    folderImage = img;
    }
    
    /**
     * Sets the image of an open folder
     * @param img the folder open image
     */
    public static void setFolderOpenImage(Image img) {
    folderOpenImage = img;
    }

    /**
     * Sets the leaf image
     * @param img the leaf image
     */
    public static void setLeafImage(Image img) {
    leafImage = img;
    }
    
    // expands the given node
    private Container expandNode(Component node) {
        // Expands with a 300 ms transition.
        return expandNodeAnimated(node, CommonTransitions.b(1, true, 300));
    }
    
    // expands the given node with an animation
    private Container expandNodeAnimated(Component node, Transition anim) {
    	// When the node's parent has a component in position q(), that component is treated as the
    	// node.
    	Component parentNodeElt = node.Z().q();
    	
    	if (parentNodeElt != null)
    		node = parentNodeElt;
    	
    	node.a("TREE_NODE_EXPANDED", "true");
        setNodeIcon(folderOpenImage, node);
        int depth = ((Integer)node.d("TREE_DEPTH")).intValue();
        Container cnt = node.Z();
        
        Object val = node.d("TREE_OBJECT");
        Container children = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        Label spacer = new Label();
        // The spacer holds the CENTER slot so the child container can replace it through a
        // transition.
        cnt.a((Object) BorderLayout.CENTER, spacer);
        addChildren(val, depth, children);
        // If the spacer was already removed, the children are not inserted.
        if(spacer.Z() == cnt) {
            cnt.a(spacer, children, anim);
            if(nodeMode) {
    	        C();
            }
        }
        return children;
    }

    // return <code>true</code> if the node is currently expanded
    private boolean isExpanded(Component node) {
        Object o = node.d("TREE_NODE_EXPANDED");
        return (o != null && o.equals("true"));
    }
    
    // given a node finds its associated expanded container
    private Container findNodeFor(Container cnt, Object val) {
        // Walks the direct entries, matching each one's component at position c() against val.
        int count = cnt.br();
    	for(int iter = 0 ; iter < count ; iter++) {
    		Component cmp = cnt.e(iter);
    		if(cmp instanceof Container) {
    			BorderLayout bb = (BorderLayout)((Container)cmp).d_();
    			cmp = bb.c();
    			Object o = cmp.d("TREE_OBJECT");
    			if(o != null && o.equals(val)) {
    				if(isExpanded(cmp)) {
    					// Already expanded: returns the existing child container rather than
    					// building a new one.
    					return (Container)bb.b();
    				}
    				// Not yet expanded: expands it with no animation so the next path step can be
    				// found.
    				return expandNodeAnimated(cmp, null);
    			}
    		}
    	}
    	return null;
    }

    // collapse the node corresponding to the value inside the given container
    private void collapseNodeFor(Container cnt, Object val) {
        int count = cnt.br();
        for(int iter = 0 ; iter < count ; iter++) {
            // Leaf entries are not BorderLayout containers and are skipped, as in findNodeFor.
            if(!(cnt.e(iter) instanceof Container)) continue;
            Container cmpCnt = (Container)cnt.e(iter);
            BorderLayout bb = (BorderLayout)cmpCnt.d_();
            Component cmp = bb.c();
            Object o = cmp.d("TREE_OBJECT");
            if(o != null && o.equals(val)) {
                if(isExpanded(cmp)) {
                    collapseNodeAnimated(cmp, null);
                }
                return;
            }
        }
    }
    
    /**
     * Expands possible path in the tree corresponding to given elements array
     * @param elements array of elements that the path will display
     */
    public void expandPath(Object... elements) {
    	Container cnt = treeContainer;
    	// Every element but the last is expanded on the way down; the last one is collapsed.
    	for(int iter = 0 ; iter < elements.length - 1 ; iter++) {
    		// A missing element returns null, and the next lookup on it would throw.
    		cnt = findNodeFor(cnt, elements[iter]);
    	}
    	collapseNodeFor(cnt, elements[elements.length - 1]);
	}
    
    // collapse the given node
    private void collapseNode(Component node) {
    	collapseNodeAnimated(node, CommonTransitions.b(1, false, 300));
    }
    
    // collapse the given node with an animation
    private void collapseNodeAnimated(Component node, Transition anim) {
        Component parentNodeElt = node.Z().q();
        if(parentNodeElt != null) {
            node = parentNodeElt;
        }
        node.a("TREE_NODE_EXPANDED", (Object) null);
        setNodeIcon(folderImage, node);
        Container parentCont = node.Z();
        // Replaces every child except the node itself with a spacer and then removes the spacer,
        // which removes the expanded children.
        for(int iter = 0 ; iter < parentCont.br() ; iter++) {
        	if (parentCont.e(iter) != node) {
            Label spacer = new Label();
            parentCont.a(parentCont.e(iter), spacer, anim, true);
            parentCont.b(spacer);
        	}
        }
    }

    // add all the children of the given node into the specified container
    private void addChildren(Object val, int depth, Container container) {
        // model.b(c) true is treated as a leaf: other nodes are wrapped in a BorderLayout container
        // and share branchListener.
        Vector children = model.a(val);
        int size = children.size();
        // Children store depth + 1 for their own expansion, but are indented with the parent's
        // depth.
        Integer nextDepth = new Integer(depth + 1);
        for(int iter = 0 ; iter < size ; iter++) {
            Object c = children.elementAt(iter);
            Component child = createNodeItem(c, depth);
            if (!model.b(c)) {
            	Container pathElementCont = new Container(new BorderLayout());
            	pathElementCont.a((Object) BorderLayout.NORTH, child);
            	container.a(pathElementCont);
            	setNodeListener(branchListener, child);
            } else {
            	container.a(child);
            	setNodeListener(new TreeNodeListener(c), child);
            }
            child.a("TREE_OBJECT", c);
            // TREE_OBJECT, TREE_PARENT and TREE_DEPTH are the client properties the rest of the
            // class reads back.
            child.a("TREE_PARENT", val);
            child.a("TREE_DEPTH", nextDepth);
        	
        }
    }

    /**
     * TreeNodeListener receive action events from the nodes of the tree view
     * 
     */
    class TreeNodeListener implements ActionListener {
    	
    	private Object obj;
    	
		public TreeNodeListener() {
		}
		
		public TreeNodeListener(Object obj) {
	    	this.obj = obj;
		}

		/**
		 * Node activation: expand/contract branch or click leaf
		 * @param evt an action event
		 */
		@Override
		public void actionPerformed(ActionEvent evt) {
            // A non-null obj marks this listener as a leaf-value listener; null is the shared
            // branch toggler.
            if (obj != null) {
            	
            	if (evt.p())
            		actionSupport.fireActionEvent(new ActionEvent(obj, evt.n(), evt.o(), true));
            	else {
            		actionSupport.fireActionEvent(new ActionEvent(obj, evt.n(), evt.o(), false));

            		// Assumes the leaf value is a JobSpanFormatter.
            		TimeEntry entry = ((JobSpanFormatter) obj).getJob();
            		
            		// An empty note shows nothing; a non-empty one is shown in a dialog after 2
            		// seconds.
            		if (!entry.getNote().equals("") ) {
                    	MainApp.getInstance().getCurrentForm().cA();
                    	MainApp.getInstance().getCurrentForm().v(0);
                		c dialog = new c();
                		f labelContents = new f(entry.getNote());
                		labelContents.a("Elastico", Boolean.valueOf(true));
                		labelContents.aF().b(4);
                		dialog.a(labelContents);
                		dialog.c(evt.k());
                		(new UITimer(DeferredRunner.forDialog(dialog))).schedule(2000, false, Display.c().x());
            		}
            	}
            } else {
    			Component node = (Component) evt.i();
    	        Component parentNodeElt = node.Z().q();
    	        
    	        if(parentNodeElt != null) {
    	            node = parentNodeElt;
    	        }
    	        Object o = node.d("TREE_NODE_EXPANDED");
    	        if(o == null || !o.equals("true")) {
    	          	expandNode(node);
    	    	} else {
    	    		collapseNode(node);
    	    	}
    	        
    	        // The last path bar entry is the current breadcrumb; the root "All" button has no
    	        // TREE_OBJECT, so this gives null.
    	        EntryGroup oldPath = (EntryGroup) pathBar.e(pathBar.br() - 1).d("TREE_OBJECT");
    	        EntryGroup newPath = (EntryGroup) node.d("TREE_OBJECT");
    	        
    	        if (oldPath != null) {
    	        	if (!newPath.getPath().equals(oldPath.getPath())) {
    	        		
        	        	// A direct child of the current breadcrumb is appended; any other path
        	        	// rebuilds the whole bar from the root.
        	        	if (newPath.getParent() != null && newPath.getParent().getPath().equals(oldPath.getPath())) {
    	        			Label label = new Label(">");
    	        			label.a_("Path-label");
    	        			pathBar.a(label);
    	        			Button p = new Button(newPath.getLabel());
    	        			p.a("TREE_OBJECT", newPath);
    	        			p.a(pathClickListener);
    	        			p.a_("Path-button");
    	        			pathBar.a(p);
    	        		} else {
        	        		Vector<Button> newListButtons = new Vector<Button>();
        	        		EntryGroup tempPath = newPath;
        	        		
        	        		// Walks up to the top parent, collecting buttons leaf-first, then adds
        	        		// them in reverse so they read root to node.
        	        		while (tempPath != null) {
        	        			Button p = new Button(tempPath.getLabel());
        	        			p.a("TREE_OBJECT", tempPath);
        	        			p.a(pathClickListener);
        	        			p.a_("Path-button");
        	        			newListButtons.add(p);
        	        			tempPath = tempPath.getParent();
        	        		}
        	        		pathBar.e_();
        	        		pathBar.a(rootPathButton);
    	        			
        	        		for (int i = newListButtons.size() - 1; i > -1; i--) {
    	        				Label label = new Label(">");
        	        			label.a_("Path-label");
    	    	    			pathBar.a(label);
    	    	    			pathBar.a(newListButtons.get(i));
        	        		}
    	        		}
    	        	}
    	        } else {
    	        	Label label = new Label(">");
    	    		label.a_("Path-label");
        	    	pathBar.a(label);
        			Button p = new Button(newPath.getLabel());
        			p.a("TREE_OBJECT", newPath);
        			p.a(pathClickListener);
        			p.a_("Path-button");
        			pathBar.a(p);
    	        }
    	        pathBar.C();
    	        // Scrolls so the newest breadcrumb is visible.
    	        pathBar.t(pathBar.e(pathBar.br() - 1));
    		}
    	}



		static void showDialog(c dialog) {
			dialog.k();
		}
	}
    
    /**
     * Creates a node item from the given object, standard implementation
     * just invokes toString of the object.
     * @param node node value
     * @param depth the depth of the node in the tree
     * @return a Component graphical representation of the node
     */
    protected Component createNodeItem(Object node, int depth) {
    	Component p;
    	
    	if (nodeMode) {
    		e o = new e(toLabel(node));
	        o.a_("TreeNode");
	        o.a("TreeNode");
	        
	        if(model.b(node)) {
	        	o.a(leafImage);
	        } else {
	        	o.a(folderImage);
	        }
	        applyIndent(o.aI(), depth);
	        applyIndent(o.aH(), depth);
	        applyIndent(o.aG(), depth);
	        p = o;
    	} else {
    		p = createButton(node, depth);
    	}
    	return p;
    }
    
    
    /**
     * Creates a button from the given object, standard implementation
     * just invokes toString of the object.
     * @param node node value
     * @param depth the depth of the node in the tree
     * @return a Component graphical representation of the node
     */
    protected Button createButton(Object node, int depth) {
    	Button p;
    	p = new w(toLabel(node));
    	
        if(model.b(node)) {
        	p.a_("Tree-leaf");
        	p.e(leafImage);
        	p.y(true);
        } else {
        	p.a_("Tree-branch");
        	p.e(folderImage);
        	p.y(true);
        }
        applyIndent(p.aI(), depth);
        applyIndent(p.aH(), depth);
        applyIndent(p.aG(), depth);
        return p;
	}
    
    /**
     * Sets a tree action listener
     * @param l listener object for the tree
     * @param node tree node
     */
    protected void setNodeListener(ActionListener l, Component node) {
        if (node instanceof Button) {
        	((Button) node).a(l);
        } else {
        	((e) node).a(l);
        }
    }

    /**
     * Changes the icon of an existing node
     * @param img tree node image
     * @param node tree node
     */
    protected void setNodeIcon(Image img, Component node) {
        if (node instanceof Button) {
        	((Button) node).e(img);
        } else {
        	((e) node).a(img);
        }
    }

    
    // Provides indentation for the tree children objects.
    private void applyIndent(Style style, int depth) {
        // Sets the left padding to depth times indentWidth.
        style.b(Component.LEFT, indentWidth * depth);
    }
    
    /**
     * Converts the given node value to a string. Default implementation calls
     * toString() on the value.
     * @param val the representation value of the node
     * @return the string value of the node
     */
    protected String toLabel(Object val) {
        return val.toString();
    }

    /**
     * Adds an action listener to the tree
     * @param l action listener
     */
    public void addListener(ActionListener l) {
        actionSupport.a(l);
    }
    
    /**
     * The preferred size is the default one, unless none of the children is a container
     * and there are fewer than six root nodes, in which case it is widened to three quarters
     * of the display width and its height is scaled to six rows
     */
    @Override
    protected Dimension a_() {
    	Dimension pref = super.a_();
    	// Any container child keeps the default preferred size.
    	int c = br();
    	for(int iter = 0 ; iter < c ; iter++) {
    		if(e(iter) instanceof Container) {
    			return pref;
    		}
    	}
    	
    	// At least 1, so the division below cannot be by zero.
    	int numChildren = Math.max(1, model.a(null).size());
    	if(numChildren < 6) {
            // With 3 root nodes and a preferred height of 90, the height becomes 90 / 3 * 6 = 180.
            return new Dimension(Math.max(pref.a(), Display.c().z() / 4 * 3), pref.b() / numChildren * 6);
    	}
    	return pref;
    }

	/**
	 * @return the pathBar
	 */
	public Container getPathBar() {
		return pathBar;
	}
	
	/**
	 * Reset the path bar to its initial state. Container is also reset
	 */
	public void resetPath() {
		// Rebuilds root nodes, so every expansion is lost.
		treeContainer.e_();
		addChildren(null, 0, treeContainer);
		
		pathBar.e_();
		pathBar.a(rootPathButton);
		pathBar.C();
		pathBar.t(pathBar.e(pathBar.br() - 1));
	}

	private ActionListener pathClickListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent evt) {
			
			if (evt.i() != rootPathButton) {
				int br = pathBar.br();
				int currentElemIndex = pathBar.r(evt.k());
				Vector elements = new Vector<Object>();
				
				// Path bar entries alternate button, ">" label, so object buttons sit at even
				// indexes from 2.
				for (int i = 2;i <= currentElemIndex; i = i + 2) {
					elements.add(pathBar.e(i).d("TREE_OBJECT"));
				}
				
				expandPath(elements.toArray());
				
				// Removes every entry after the clicked button, from the end so earlier indexes
				// stay valid.
				for (int i = br - 1; i > currentElemIndex; i--) {
					pathBar.b(pathBar.e(i));
				}
				
				pathBar.C();
				pathBar.t(pathBar.e(pathBar.br() -1));
			} else {
				resetPath();
			}
		}
	};
}
