package com.sec.soloist.doc.project.xml;

import com.sec.soloist.doc.project.ScReader;
import com.sec.soloist.doc.project.model.ScModel;

/**
 * This reader reads the soundcamp xml project into
 * ScModel.
 * Currently it is UNSUPPORTED.
 */
public class ScXmlReader implements ScReader {

    @Override
    public ScModel read() {
        // Always throws, because this format cannot be read without a project file path.
        throw new UnsupportedOperationException("Soundcamp XML project format requires a file");
    }

    @Override
    public ScModel read(String absolutePathToProjectFile) {
        // Always throws UnsupportedOperationException as well.
        throw new UnsupportedOperationException("not implemented");
    }
}
