package com.sec.musicstudio.daw.request;

/**
 * An empty interface to allow type checking for request parameters.
 * Consult concrete implementations to get knowledge about what data they contain.
 */
public interface RequestParams {
}
