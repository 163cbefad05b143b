// Stand-in for the ad-mediation SDK's extra ad kind of a mixed load; the stand-in never loads one.
package app.adsdk.core.api.loader.model;

public class ExtraMaterial {
}
