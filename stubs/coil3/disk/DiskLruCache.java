// Stand-in for coil's DiskLruCache (internal in the served library): the flag l that a journal write fault sets.
package coil3.disk;

public class DiskLruCache {
    public boolean l;
}
