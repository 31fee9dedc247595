/*
 * Lazy depth-first walk of a file tree. The iterator keeps a stack of nodes, and each computeNext
 * asks the top node for its next file, pushes a node when it descends into a subdirectory and pops
 * nodes that are exhausted. The constructor fixes bottom-up order, so each directory is listed
 * with File.listFiles and produced after everything beneath it. A plain file as the start yields
 * only itself, and a start that is neither a file nor a directory yields nothing.
 */
package io.files;

import kotlin.sequences.Sequence;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.AbstractIterator;
import kotlin.io.FileWalkDirection;

import kotlin.jvm.internal.Intrinsics;

public final class FileTreeWalk implements Sequence<File> {
    public final FileWalkDirection direction;
    public final int maxDepth;
    public final File start;

    public final class FileTreeIterator extends AbstractIterator<File> {
        /**
         * The top of the stack is the deepest open directory, and the stack size is the current
         * depth checked against maxDepth.
         */
        public final ArrayDeque<WalkNode> stack = new ArrayDeque<>();

        public FileTreeIterator() {
            // The start is classified once: a directory gets a node chosen by direction, a regular
            // file gets a single-shot leaf, and anything else ends iteration at once.
            if (FileTreeWalk.this.start.isDirectory()) {
                this.stack.push(createNode(FileTreeWalk.this.start));
            } else if (FileTreeWalk.this.start.isFile()) {
                this.stack.push(new FileLeafNode(FileTreeWalk.this.start));
            } else {
                done();
            }
        }

        @Override
        public final void computeNext() {
            WalkNode peek;
            File nextFile;
            while (true) {
                // Loop until a file is found to emit or the stack is empty; a node that returns
                // null is exhausted and popped, so the walk resumes in its parent.
                peek = this.stack.peek();
                if (peek == null) {
                    nextFile = null;
                    break;
                }
                nextFile = peek.nextFile();
                if (nextFile == null) {
                    this.stack.pop();
                    continue;
                }
                // Emit the file when it is the node's own directory, is not a directory, or the
                // stack is already maxDepth deep; otherwise push a node for it. Without the root
                // check, a directory returning itself would be pushed again endlessly. Example for
                // a/b/f: a returns b, which is pushed; b returns f, which is emitted; then b
                // itself is emitted, then a, giving the order f, b, a.
                if (Intrinsics.areEqual(nextFile, peek.root) || !nextFile.isDirectory() || this.stack.size() >= FileTreeWalk.this.maxDepth) {
                    break;
                }
                this.stack.push(createNode(nextFile));
            }
            if (nextFile != null) {
                setNext(nextFile);
            } else {
                done();
            }
        }

        public final DirectoryNode createNode(File directory) {
            // In FileWalkDirection, ordinal 0 is TOP_DOWN and maps to the lazy node, 1 is
            // BOTTOM_UP and maps to the array node; any other value throws
            // NoWhenBranchMatchedException.
            int ordinal = FileTreeWalk.this.direction.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                return new ArrayDirectoryNode(directory);
            }
            return new LazyDirectoryNode(directory);
        }

        // Returns the directory itself before its children.
        public final class LazyDirectoryNode extends DirectoryNode {
            public File[] children;
            public int childIndex;
            public boolean rootReturned;

            public LazyDirectoryNode(File directory) {
                super(directory);
            }

            @Override
            public final File nextFile() {
                if (!rootReturned) {
                    FileTreeWalk.this.getClass();
                    rootReturned = true;
                    return root;
                }
                File[] files = children;
                // Reached while the children are still unread or entries remain; a null or empty
                // listing ends the node after the directory itself.
                if (files == null || childIndex < files.length) {
                    if (children == null) {
                        File file = root;
                        File[] listFiles = file.listFiles();
                        children = listFiles;
                        if (listFiles == null) {
                            FileTreeWalk.this.getClass();
                        }
                        File[] listedFiles = children;
                        if (listedFiles == null) {
                            FileTreeWalk.this.getClass();
                            return null;
                        } else if (listedFiles.length == 0) {
                            FileTreeWalk.this.getClass();
                            return null;
                        }
                    }
                    File[] childFiles = children;
                    Intrinsics.checkNotNull(childFiles);
                    int index = childIndex;
                    childIndex = index + 1;
                    return childFiles[index];
                }
                FileTreeWalk.this.getClass();
                return null;
            }
        }

        // Returns the directory itself after its children.
        public final class ArrayDirectoryNode extends DirectoryNode {
            public File[] children;
            public int childIndex;
            public boolean listingFailed;
            public boolean rootReturned;

            public ArrayDirectoryNode(File directory) {
                super(directory);
            }

            @Override
            public final File nextFile() {
                // The directory is listed only once; listingFailed stops listFiles from being
                // retried on every call for a directory that cannot be read.
                if (!listingFailed && this.children == null) {
                    FileTreeWalk.this.getClass();
                    File[] listFiles = this.root.listFiles();
                    this.children = listFiles;
                    if (listFiles == null) {
                        FileTreeWalk.this.getClass();
                        this.listingFailed = true;
                    }
                }
                File[] files = this.children;
                if (files != null) {
                    int index = this.childIndex;
                    Intrinsics.checkNotNull(files);
                    if (index < files.length) {
                        File[] childFiles = this.children;
                        Intrinsics.checkNotNull(childFiles);
                        int current = this.childIndex;
                        this.childIndex = current + 1;
                        return childFiles[current];
                    }
                }
                // After the last child, or immediately for an empty or unreadable directory, the
                // directory itself is returned once; the next call returns null.
                if (!this.rootReturned) {
                    this.rootReturned = true;
                    return this.root;
                }
                FileTreeWalk.this.getClass();
                return null;
            }
        }

        public final class FileLeafNode extends WalkNode {
            public boolean visited;

            public FileLeafNode(File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, "rootFile");
            }

            @Override
            public final File nextFile() {
                // A leaf yields its file exactly once and then reports exhaustion so the iterator
                // pops it.
                if (this.visited) {
                    return null;
                }
                this.visited = true;
                return root;
            }
        }
    }

    public FileTreeWalk(File file) {
        // Direction and depth are not parameters: every walk built here is bottom-up with depth
        // Integer.MAX_VALUE.
        FileWalkDirection fileWalkDirection = FileWalkDirection.BOTTOM_UP;
        Intrinsics.checkNotNullParameter(file, "start");
        this.start = file;
        this.direction = fileWalkDirection;
        this.maxDepth = Integer.MAX_VALUE;
    }

    @Override
    public Iterator<File> iterator() {
        return new FileTreeIterator();
    }

    public abstract static class DirectoryNode extends WalkNode {
        public DirectoryNode(File file) {
            super(file);
            Intrinsics.checkNotNullParameter(file, "rootDir");
        }
    }

    public abstract static class WalkNode {
        public final File root;

        public WalkNode(File file) {
            Intrinsics.checkNotNullParameter(file, "root");
            this.root = file;
        }

        /**
         * Returns the node's next file or null once exhausted; a result equal to root stands for
         * the directory itself.
         */
        public abstract File nextFile();
    }
}
