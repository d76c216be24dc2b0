/*
 * Declares a package-private class that has no members.
 */
package com.sec.soloist.driver;

class MessageAccess
{
}
