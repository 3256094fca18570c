/*
 * Pairs one primary service with one secondary service, both fixed at construction and exposed as
 * public final fields.
 */
package app.model;

import app.service.PrimaryService;
import app.service.SecondaryService;

public final class ServicePair {

    public final PrimaryService primary;

    public final SecondaryService secondary;

    public ServicePair(PrimaryService primaryService, SecondaryService secondaryService) {
        this.primary = primaryService;
        this.secondary = secondaryService;
    }
}
