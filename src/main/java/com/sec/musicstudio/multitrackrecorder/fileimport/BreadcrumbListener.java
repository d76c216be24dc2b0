/*
 * Receives the BreadcrumbItem whose row was clicked in the breadcrumb bar.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

public interface BreadcrumbListener {
    public void onCrumbClicked(BreadcrumbItem crumbItem);
}
