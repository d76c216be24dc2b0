/*
 * Supplies four ways to turn touch movement into progress for DragProgressBar, each an anonymous
 * MoveValidator with its own per-drag state: horizontal pixel drag, vertical stepped or circular
 * drag, rotary drag, and rotary drag that snaps to evenly spaced stops. DragProgressBar calls
 * onMoveStart when a drag begins, onMove for each later scroll, and onMoveEnd on release or
 * cancel. The rotary variants read the view center in onMoveStart and measure angles around it
 * with atan2, so onMoveStart must run before onMove.
 */
package com.sec.musicstudio.common.dragprogress;

class DefaultMoveValidatorFactory extends MoveValidatorFactory {
   @Override
   public MoveValidator createDragValidator() {
      // Moves progress by the whole pixels the finger travels horizontally, once a move of more
      // than 3 pixels has cleared the dead zone.
      return new MoveValidator() {
         float accumulated;
         int baseValue;
         int startProgress;
         boolean initialized;
         float lastPosition;
         boolean scrolling;
         boolean armed;
         int halfWidth;

         @Override
         public void onMove(float moveX, float moveY, DragProgressBar dragView) {
            if (!initialized) {
               lastPosition = moveX;
               initialized = true;
            }
            // Truncated toward zero; lastPosition advances only by the applied delta, so the
            // fraction carries over: lastPosition 10 and moveX 14.7 give delta 4 and lastPosition
            // 14.
            int delta = (int) (moveX - lastPosition);
            // While armed, lastPosition stays at the first move point, so the threshold is
            // measured from there; onMoveStart re-arms it for each drag.
            if (Math.abs(delta) > 3 && armed) {
               scrolling = true;
               armed = false;
            }
            if (scrolling && !armed) {
               startProgress = dragView.getProgress();
               dragView.setProgress(delta + startProgress);
               lastPosition += delta;
            }
         }

         @Override
         public void onMoveStart(float moveX, float moveY, DragProgressBar dragView) {
            startProgress = dragView.getProgress();
            halfWidth = dragView.getWidth() / 2;
            scrolling = true;
            accumulated = 0.0F;
            armed = true;
         }

         @Override
         public void onMoveEnd(float moveX, float moveY, DragProgressBar dragView) {
            initialized = false;
            baseValue = 0;
            accumulated = 0.0F;
         }
      };
   }

   @Override
   public MoveValidator createStepValidator(final float stepSize) {
      // The first clear move picks vertical stepping or circular dragging around the view center,
      // and that mode holds for the rest of the drag.
      return new MoveValidator() {
         float accumulated;
         int step;
         int startProgress;
         boolean initialized;
         float lastX;
         float lastY;
         boolean vertical;
         boolean rotating;
         int centerX;
         int centerY;
         double lastAngle;
         double angle;

         @Override
         public void onMove(float moveX, float moveY, DragProgressBar dragView) {
            if (!initialized) {
               lastX = moveX;
               lastY = moveY;
               lastAngle = Math.atan2(moveY - centerY, moveX - centerX);
               initialized = true;
            }
            float deltaX = moveX - lastX;
            // Inverted so an upward drag is positive and raises the progress.
            float deltaY = lastY - moveY;
            // The first move of more than 3 pixels decides between vertical and circular dragging
            if (Math.abs(deltaX) > 3.0F && rotating) {
               vertical = false;
               rotating = false;
            }
            // If a horizontal move has just chosen circular mode, rotating is already false and
            // the same move falls to the circular branch; a vertical choice applies nothing yet,
            // and because lastY is not updated, its deltaY is counted on the next move.
            if (Math.abs(deltaY) > 3.0F && rotating) {
               vertical = true;
               rotating = false;
            } else if (vertical && !rotating) {
               accumulated += deltaY;
               // One unit per stepSize pixels of net travel, truncated toward zero: with stepSize
               // 2, 7 pixels up gives 3 and 3 pixels down gives -1.
               step = (int) (accumulated / stepSize);
               dragView.setProgress(startProgress + step);
               lastX = moveX;
               lastY = moveY;
            } else if (!vertical && !rotating) {
               // lastAngle changes only on the first move or a wrap-around, so progress follows
               // the total sweep since then: max 100 and a 60 degree sweep add 100*60/240 = 25.
               angle = Math.atan2(moveY - centerY, moveX - centerX);
               // A jump of 150 degrees or more is a wrap-around; restart from the current progress
               if (Math.abs(angle - lastAngle) >= 2.6179938779914944) {
                  startProgress = dragView.getProgress();
                  lastAngle = Math.atan2(moveY - centerY, moveX - centerX);
               }
               // Angle change in degrees; 240 degrees cover the whole range
               dragView.setProgress(startProgress + (int) (dragView.getMax() * 57.29577951308232 * (angle - lastAngle) / 240.0));
               lastX = moveX;
               lastY = moveY;
            }
         }

         @Override
         public void onMoveStart(float moveX, float moveY, DragProgressBar dragView) {
            startProgress = dragView.getProgress();
            centerX = dragView.getWidth() / 2;
            centerY = dragView.getHeight() / 2;
            vertical = true;
            accumulated = 0.0F;
            angle = 0.0;
            lastAngle = 0.0;
            rotating = true;
         }

         @Override
         public void onMoveEnd(float moveX, float moveY, DragProgressBar dragView) {
            initialized = false;
            step = 0;
            accumulated = 0.0F;
            lastAngle = 0.0;
            angle = 0.0;
         }
      };
   }

   @Override
   public MoveValidator createRotateValidator(final double rangeDose) {
      // Maps the angle swept around the view center to progress, rangeDose degrees spanning the
      // full max; the first move only records the starting angle.
      return new MoveValidator() {
         int startProgress;
         double startAngle;
         double angle;
         int centerX;
         int centerY;
         boolean started = false;

         @Override
         public void onMoveEnd(float moveX, float moveY, DragProgressBar dragView) {
            started = false;
            angle = 0.0;
         }

         @Override
         public void onMove(float moveX, float moveY, DragProgressBar dragView) {
            if (!started) {
               startAngle = Math.atan2(moveY - centerY, moveX - centerX);
               started = true;
            } else {
               // Example: max 100, rangeDose 270 and a 90 degree sweep add (int) 33.3 = 33 to
               // startProgress.
               angle = Math.atan2(moveY - centerY, moveX - centerX);
               // A jump of 150 degrees or more is a wrap-around; restart from the current progress
               if (Math.abs(angle - startAngle) >= 2.6179938779914944) {
                  startProgress = dragView.getProgress();
                  startAngle = Math.atan2(moveY - centerY, moveX - centerX);
               }
               // Angle change in degrees; rangeDose degrees cover the whole range
               dragView.setProgress(startProgress + (int) (dragView.getMax() * 57.29577951308232 * (angle - startAngle) / rangeDose));
            }
         }

         @Override
         public void onMoveStart(float moveX, float moveY, DragProgressBar dragView) {
            centerX = dragView.getWidth() / 2;
            centerY = dragView.getHeight() / 2;
            startProgress = dragView.getProgress();
         }
      };
   }

   @Override
   public MoveValidator createSnapValidator(final double rangeDose, final int stepNum) {
      // Rotary drag that pulls progress to one of stepNum evenly spaced stops when within 40% of
      // their spacing, and leaves the bar on the last stop reached.
      return new MoveValidator() {
         int startProgress;
         int newProgress;
         double lastAngle;
         double angle;
         int centerX;
         int centerY;
         boolean initialized = false;
         int unit;
         final float snapRange = 0.4F;
         double stepAngle;
         double snapTolerance;
         int lastSnapped;

         @Override
         public void onMoveStart(float moveX, float moveY, DragProgressBar dragView) {
            centerX = dragView.getWidth() / 2;
            centerY = dragView.getHeight() / 2;
            startProgress = dragView.getProgress();
            lastSnapped = startProgress;
            unit = startProgress == 0 ? 0 : dragView.getMax() / startProgress;
            // Stop spacing in progress units: max 100 and stepNum 5 give 25, so snapTolerance is
            // 10.
            stepAngle = dragView.getMax() / (stepNum - 1.0F);
            snapTolerance = stepAngle * snapRange;
         }

         @Override
         public void onMove(float moveX, float moveY, DragProgressBar dragView) {
            angle = Math.atan2(moveY - centerY, moveX - centerX);
            if (!initialized) {
               lastAngle = angle;
               initialized = true;
            } else {
               // A jump of 150 degrees or more is a wrap-around; continue from the last value
               if (Math.abs(angle - lastAngle) >= 2.6179938779914944) {
                  startProgress = newProgress;
                  lastAngle = angle;
               }
               newProgress = startProgress + (int) (dragView.getMax() * 57.29577951308232 * (angle - lastAngle) / rangeDose);
               // Adding the tolerance before flooring picks the stop just above when newProgress
               // is close below it: with spacing 25 and tolerance 10, 42 gives 50, 30 gives 25,
               // and 37 gives 25 but lies 12 away, so it is set unsnapped.
               int snapped = (int) (stepAngle * (int) ((newProgress + snapTolerance) / stepAngle));
               // Snap to the nearest step when close enough to it, otherwise follow silently
               if (Math.abs(newProgress - snapped) < snapTolerance) {
                  // The listener hears only when a different stop is reached; other moves update
                  // the bar silently.
                  if (lastSnapped != snapped) {
                     lastSnapped = snapped;
                     dragView.setProgress(snapped);
                  } else {
                     dragView.setProgressSilently(snapped);
                  }
               } else {
                  dragView.setProgressSilently(newProgress);
               }
            }
         }

         @Override
         public void onMoveEnd(float moveX, float moveY, DragProgressBar dragView) {
            initialized = false;
            angle = 0.0;
            // lastSnapped starts as the drag's start progress, so with no new stop reached the bar
            // returns there.
            dragView.setProgressSilently(lastSnapped);
         }
      };
   }
}
