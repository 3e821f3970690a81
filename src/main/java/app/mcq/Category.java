/*
 * Describes one quiz category as an id, a display title and the name of the CSV file holding its
 * questions, and builds the fixed list of all seventeen categories in display order.
 */
package app.mcq;

import java.util.ArrayList;
import java.util.List;

public class Category {

    /**
     * Runs from 1 to 17 in the built list, one more than the category's index there.
     */
    public int id;
    public String title;
    public String fileName;

    public Category(int id, String title, String fileName) {
        this.id = id;
        this.title = title;
        this.fileName = fileName;
    }

    /**
     * Builds a new list on every call, so a caller that refills or filters it affects no other
     * caller. Each add uses the current size as its index, so it acts as a plain append and the
     * order written here is the display order. The order also matters to the searchable list,
     * where the first three positions open without a network check.
     */
    public static List<Category> getAllCategories() {
        List<Category> allCategories = new ArrayList<>();
        allCategories.add(0, new Category(1, "Process",
                "processes.csv"));
        allCategories.add(1, new Category(2, "Distributed Communication",
                "distributed_communication.csv"));
        allCategories.add(2, new Category(3, "CPU Scheduling",
                "cpu_scheduling.csv"));
        allCategories.add(3, new Category(4, "Process Synchronization",
                "process_synchronization.csv"));
        allCategories.add(4, new Category(5, "Deadlocks",
                "deadlocks.csv"));
        allCategories.add(5, new Category(6, "Memory Management",
                "memory_management.csv"));
        allCategories.add(6, new Category(7, "I/O Systems",
                "io_systems.csv"));
        allCategories.add(7, new Category(8, "Real Time Operating Systems",
                "real_time_os.csv"));
        allCategories.add(8, new Category(9, "Multimedia Systems",
                "multimedia_systems.csv"));
        allCategories.add(9, new Category(10, "Security",
                "security.csv"));
        allCategories.add(10, new Category(11, "Threads, Virtual Memory, Pages",
                "thread_virtual_memory_pages.csv"));
        allCategories.add(11, new Category(12, "File Systems",
                "file_systems.csv"));
        allCategories.add(12, new Category(13, "Mass Storage Structures",
                "mass_storage_structures_raid.csv"));
        allCategories.add(13, new Category(14, "Segmentation",
                "segmentation.csv"));
        allCategories.add(14, new Category(15, "Distributed File Systems",
                "distributed_file_systems.csv"));
        allCategories.add(15, new Category(16, "OS Mix MCQs 1",
                "os_mix_mcqs_1.csv"));
        allCategories.add(16, new Category(17, "OS Mix MCQs 2",
                "os_mix_mcqs_2.csv"));
        return allCategories;
    }
}
