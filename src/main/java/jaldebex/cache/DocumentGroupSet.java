/*
 * Turns a pipe-separated list of folder paths into DocumentGroup objects, creating each folder and
 * keeping one group per path in groups.
 */
package jaldebex.cache;

import java.util.ArrayList;

public final class DocumentGroupSet {
    public ArrayList groups = new ArrayList();
    public ArrayList pendingGroups = new ArrayList();
    public String lastSpec = null;
    
    /**
     * A group whose path is already held is dropped, and the stored one is kept.
     */
    public final void addGroup(DocumentGroup groupIn) {
        boolean exists = false;
        for (int i = 0; i < groups.size(); i++) {
            DocumentGroup localGroup = (DocumentGroup) groups.get(i);
            
            if (groupIn != null && localGroup.path.equals(groupIn.path))
            {
                exists = true;
                break;
            }
        }

        if (exists == false) {
            groups.add(groupIn);
        }
    }

    public final void parseSpec(String spec) {

        if (spec.trim().isEmpty()) {
        	return;
        }
        
        // Repeating the last spec is a no-op, and a new spec only adds groups, removing none.
        if (lastSpec != null && lastSpec.equals(spec)) {
        	return;
        }

        lastSpec = spec;             
        // Example: "a|b|a" creates folders a and b and stores two groups; a part whose folder
        // cannot be created is skipped.
        String[] pendentes = spec.split("\\|");
        if (pendentes != null) {
            for (int i = 0; i < pendentes.length; i++) {
				if (pendentes[i] != null) {
	                DocumentGroup pendingGroup = new DocumentGroup();
	                if (pendingGroup.setPath(pendentes[i])) {
	                    addGroup(pendingGroup);
	                }
				}
            }
        }
    }
}
