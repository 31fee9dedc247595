package locks;

/** Something that can be locked and unlocked (StyleUtils implements it). */
public interface Lockable {
    void lock();

    void unlock();
}
