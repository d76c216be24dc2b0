package com.sec.musicstudio.launcher;

import com.sec.soloist.doc.ProjectInfo;

/**
 * load project details
 * 
 */
public interface ProjectLoadListener {

    /**
     * callback for load operation in pipeline can't use view recycling. check
     * ProjectViewHolder has path same as param or not
     * 
     * @param path
     *            : loaded project path
     * @param projectInfo
     *            : loaded information
     * @param holder
     *            : view holder to update. avoid recycling, check path before
     *            action
     */
    public void onProjectLoaded(String path, ProjectInfo projectInfo, ProjectViewHolder holder);

}
