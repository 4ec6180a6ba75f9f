/*
 * Listener for the no-pay plugin, keeping all base behaviour unchanged.
 */
package com.galnerex.atomplugin.nopay;

import com.galnerex.atomplugin.base.AtomPluginListenerBase;

public class AtomPluginNoPayListener extends AtomPluginListenerBase{

}
