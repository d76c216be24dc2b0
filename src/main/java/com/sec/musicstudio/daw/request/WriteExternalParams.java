/*
 * Holds what an external-format write needs: the target path, the project type and a list of
 * per-item selection flags. The list is stored and returned by reference; RequestFactory supplies
 * a freshly boxed list, so no caller array backs it.
 */
package com.sec.musicstudio.daw.request;

import com.sec.soloist.doc.project.ProjectType;

import java.util.List;

public class WriteExternalParams implements RequestParams {

    private final String outputPath;
    private final ProjectType projectType;
    private final List<Boolean> selectedItems;

    WriteExternalParams(String outputPath, ProjectType projectType, List<Boolean> selectedItems) {
        this.outputPath = outputPath;
        this.projectType = projectType;
        this.selectedItems = selectedItems;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public ProjectType getProjectType() {
        return projectType;
    }

    public List<Boolean> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public String toString() {
        // Prints the selection count rather than each flag; a null list makes this throw.
        return WriteExternalParams.class.getSimpleName() + ": "
                + "OutputPath = " + getOutputPath()
                + " ProjectType = " + getProjectType()
                +  " SelectedItems count = " + getSelectedItems().size();
    }
}
