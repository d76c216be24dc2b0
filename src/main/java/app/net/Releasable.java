/*
 * Declares a single no-argument release() method for implementing classes.
 */
package app.net;

 interface Releasable
{
    void release();
}
