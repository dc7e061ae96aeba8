/*
 * Stand-in for the Newland ME SDK's connected device, with only getStandardModule.
 */
package com.newland.mtype;

public interface Device {
    Module getStandardModule(ModuleType type);
}
