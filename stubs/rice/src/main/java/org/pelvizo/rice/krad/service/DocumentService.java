// Stand-in for the rice document service: a bean for the fact builders, with no members.
package org.pelvizo.rice.krad.service;

import org.springframework.stereotype.Component;

@Component
public class DocumentService {
}
