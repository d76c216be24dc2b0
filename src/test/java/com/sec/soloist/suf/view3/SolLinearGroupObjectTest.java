/*
 * Adds a plain linear group and one made with priority 1 to a parent group. The prioritised one
 * must come first even though it was added second, so addObject orders children by priority rather
 * than by the order they were added.
 */
package com.sec.soloist.suf.view3;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A row or column of objects inside a group view.
 */
@RunWith(RobolectricTestRunner.class)
public class SolLinearGroupObjectTest {
    @Test
    public void aRowMadeWithAPrioritySortsByItAmongItsSiblings() {
        SolGroupObject parent = new SolGroupObject(null);
        // The two-argument constructor sets no priority, while the three-argument one sets it to
        // 1.
        SolLinearGroupObject plain = new SolLinearGroupObject(null, false);
        SolLinearGroupObject first = new SolLinearGroupObject(null, false, 1);
        parent.addObject(plain);
        parent.addObject(first);
        assertSame(first, parent.getObject(0));
    }
}
