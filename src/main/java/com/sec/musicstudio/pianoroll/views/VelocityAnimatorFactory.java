/*
 * Object pool that builds VelocityAnimators, all bound to the same VelocityView; size goes to the
 * pool, and createItem is the pool's hook for new instances.
 */
package com.sec.musicstudio.pianoroll.views;

import com.sec.musicstudio.pianoroll.util.ObjectPool;
import com.sec.musicstudio.pianoroll.util.Poolable;

class VelocityAnimatorFactory extends ObjectPool {
    final VelocityView view;

    public VelocityAnimatorFactory(VelocityView velocityView, int size) {
        super(size);
        this.view = velocityView;
    }

    @Override
    protected Poolable createItem() {
        return this.createAnimator();
    }

    protected VelocityAnimator createAnimator() {
        return new VelocityAnimator(this.view);
    }
}
