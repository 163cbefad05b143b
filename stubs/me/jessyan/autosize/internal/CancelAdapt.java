// Stand-in for AndroidAutoSize's marker: an Activity implementing it is left at the system density
// (this host does no density adaptation at all).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
