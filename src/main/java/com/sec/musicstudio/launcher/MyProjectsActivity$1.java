package com.sec.musicstudio.launcher;

/**
 * Posted task that reloads the project list on the activity.
 */
class MyProjectsActivity$1
  implements Runnable
{
  final MyProjectsActivity activity;

  MyProjectsActivity$1(MyProjectsActivity paramMyProjectsActivity)
  {
    this.activity = paramMyProjectsActivity;
  }

  @Override
  public void run()
  {
    this.activity.refreshProjects();
  }
}
