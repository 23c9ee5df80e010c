/*
 * Empty interface, used as the common type of the fact builders.
 */
package org.pelvizo.coeus.common.framework.krms;

public interface KcKrmsFactBuilderService {
}
