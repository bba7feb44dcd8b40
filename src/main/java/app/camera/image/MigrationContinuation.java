/*
 * Keeps the state of b1.FileMigration.cleanUp across suspension. invokeSuspend saves the resumed
 * result and calls cleanUp on the fixed owner with this object, with the sign bit in state marking
 * a resume.
 */
package app.camera.image;

public final class MigrationContinuation extends b8.BaseContinuation {
    public b1.FileMigration migration;
    public int state;
    public final b1.FileMigration owner;
    public Object value;
    public MigrationContinuation(b1.FileMigration migrationOwner, b8.BaseContinuation completion) {
        super(completion);
        this.owner = migrationOwner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.cleanUp(this);
    }
}
