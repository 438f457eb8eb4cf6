// Stand-in for software.bernie.geckolib.cache.object.BakedGeoModel: a baked geo model; no bones are loaded here.
package software.bernie.geckolib.cache.object;

public record BakedGeoModel() {
}
