// Stand-in for the AdMob SDK (com.google.ads), which no registry serves: what every ad is, so a
// listener can tell its ads apart.
package com.google.ads;

public interface Ad {
}
