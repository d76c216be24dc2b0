/*
 * Lets a Bitmap travel through Java serialization by writing it as PNG bytes inside a small holder
 * object and decoding them on read. A null bitmap is written as a holder with null data and is
 * read back as null.
 */
package com.sec.soloist.doc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableBitmap implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private Bitmap mBitmap;
    
    /**
     * Only the holder is written, not the default fields, so readObject must read exactly one
     * holder object in return.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        BitmapObject element = new BitmapObject();
        if (mBitmap != null) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            element.mData = os.toByteArray();
        } else {
            element.mData = null;
        } 
        out.writeObject(element);
    }
    
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        BitmapObject element = (BitmapObject)s.readObject();
        // With null data, mBitmap keeps its default null value.
        if (element.mData != null) {
            mBitmap = BitmapFactory.decodeByteArray(element.mData, 0, element.mData.length);
        }
    }
    
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
    
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** Serialized form of the bitmap as PNG bytes */
    private static class BitmapObject implements Serializable {
        private static final long serialVersionUID = 1L;
        
        byte[] mData;
    }
}
