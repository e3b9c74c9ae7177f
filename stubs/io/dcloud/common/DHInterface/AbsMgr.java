/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.DHInterface;

/** The manager that hands a plug-in to the page. */
public abstract class AbsMgr {
}
