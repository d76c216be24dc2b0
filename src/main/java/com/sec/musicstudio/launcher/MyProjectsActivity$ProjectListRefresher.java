package com.sec.musicstudio.launcher;

/**
 * Posted task that reloads the project list on the activity.
 */
class MyProjectsActivity$ProjectListRefresher
  implements Runnable
{
  final MyProjectsActivity activity;

  MyProjectsActivity$ProjectListRefresher(MyProjectsActivity paramMyProjectsActivity)
  {
    this.activity = paramMyProjectsActivity;
  }

  @Override
  public void run()
  {
    this.activity.refreshProjects();
  }
}
