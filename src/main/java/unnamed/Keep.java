package unnamed;

/** Marks a class that is kept as it is (not renamed or removed). */
public @interface Keep {
}
