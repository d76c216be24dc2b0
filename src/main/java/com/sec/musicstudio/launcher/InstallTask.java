/*
 * Fixed record of one install job: resource id, downloaded file path and owning installer.
 */
package com.sec.musicstudio.launcher;

class InstallTask {
	final String resourceId;
	final String apkPath;
	final ResourceInstaller installer;

	InstallTask(ResourceInstaller installer, String resourceId, String apkPath) {
		this.installer = installer;
		this.resourceId = resourceId;
		this.apkPath = apkPath;
	}
}
