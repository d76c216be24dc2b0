package com.sec.musicstudio.multitrackrecorder.fileimport;

import com.sec.soloist.doc.project.ProjectType;

/**
 * Model for an item in the import DAW project list.
 * <p>
 * Undefined values are <code>null</code>.
 */
class ImportItem {

    /**
     * Project type defining the group that contains this item
     */
    final ProjectType type;

    /**
     * The name of the project file
     */
    final String name;

    /**
     * The path to the project file this item represents
     */
    final String path;

    /**
     * The kind of this item (header or file)
     */
    final ItemType kind;

    /**
     * Constructs a new item for a file
     *
     * @param type the project type this item represents
     * @param name the name of the project file
     * @param path path to the project file
     */
    public ImportItem(ProjectType type, String name, String path) {
        this.type = type;
        this.name = name;
        this.path = path;
        this.kind = ItemType.File;
    }

    /**
     * Constructs a new item for a header
     *
     * @param type the project type this item represents
     */
    public ImportItem(ProjectType type) {
        this.type = type;
        this.name = null;
        this.path = null;
        this.kind = ItemType.Header;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImportItem that = (ImportItem) o;

        return type == that.type &&
                !(name != null ? !name.equals(that.name) : that.name != null) &&
                !(path != null ? !path.equals(that.path) : that.path != null) &&
                kind == that.kind;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + kind.hashCode();
        return result;
    }
}
