// Stand-in for com.gainwise.linker.LinkerListener (not served by the registry).
package com.gainwise.linker;

public interface LinkerListener {
    void onLinkClick(String clickedString);
}
