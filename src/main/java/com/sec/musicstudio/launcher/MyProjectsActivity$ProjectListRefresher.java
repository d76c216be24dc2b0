/*
 * Runnable that calls the activity's refreshProjects when run, so the refresh can be passed to
 * anything that accepts a Runnable.
 */
package com.sec.musicstudio.launcher;

class MyProjectsActivity$ProjectListRefresher
  implements Runnable
{
  final MyProjectsActivity activity;

  MyProjectsActivity$ProjectListRefresher(MyProjectsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.refreshProjects();
  }
}
