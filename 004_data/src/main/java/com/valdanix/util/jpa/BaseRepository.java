/*
 * @NoRepositoryBean stops Spring Data from creating a repository bean for this generic base
 * interface itself.
 */
package com.valdanix.util.jpa;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface BaseRepository<T, ID> extends JpaRepository<T, ID> {
}
