/*
 * Key for one group of DAW project files: the ProjectType, the string resource of its display
 * name, and that string resolved at construction. Equality and the hash use all three fields, so
 * items of one type share a key. The label is what getItemAt's collator sorts groups by.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import com.sec.musicstudio.GlobalResources;
import com.sec.soloist.doc.project.ProjectType;

/**
 * Value object to key a group of imported files.
 */
class GroupKey {
    final ProjectType type;
    final int labelRes;
    final String label;

    GroupKey(ProjectType type, int labelRes) {
        this.type = type;
        this.labelRes = labelRes;
        // Resolving here needs GlobalResources ready at construction and fixes the label to the
        // locale active at that time.
        this.label = GlobalResources.getResources().getString(labelRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupKey groupKey = (GroupKey) o;

        return labelRes == groupKey.labelRes &&
                type == groupKey.type &&
                !(label != null ? !label.equals(groupKey.label) : groupKey.label != null);
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + labelRes;
        return result;
    }
}
