package app.camera.image;

public final class MigrationContinuation extends b8.c_2 {
    public b1.f0_2 migration;
    public int state;
    public final b1.f0_2 owner;
    public Object value;
    public MigrationContinuation(b1.f0_2 migrationOwner, b8.c_2 completion) {
        super(completion);
        this.owner = migrationOwner;
    }
    @Override
    public final Object k(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.m(this);
    }
}
