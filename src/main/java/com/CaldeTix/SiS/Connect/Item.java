/*
 * Row type for the result list, telling section headers from entries.
 */
package com.CaldeTix.SiS.Connect;

public interface Item {
    public boolean isSection();
}
