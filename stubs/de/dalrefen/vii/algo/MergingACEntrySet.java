/*
 * Stand-in for the host's merged set of algorithm catalog entries: the sheets only put a new one
 * into every render, and no view of this project calls a member of it.
 */
package de.dalrefen.vii.algo;

public class MergingACEntrySet {
}
