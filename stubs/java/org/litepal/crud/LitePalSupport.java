// Stand-in for LitePal (org.litepal), not served by any registry: the app only extends this class and calls none of its methods.
package org.litepal.crud;

public class LitePalSupport {
}
