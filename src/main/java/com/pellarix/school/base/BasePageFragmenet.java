package com.pellarix.school.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages hosted in tabs and pagers.
 */
public class BasePageFragmenet extends Fragment {
}
