package unnamed;

/** A kind of particle an emitter may spawn (ParticleEmitter.emitters), found by its id. */
public final class ParticleType {
   public short id;
}
